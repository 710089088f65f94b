// Stand-in for Gson's TypeToken: a type and its raw class.
package com.google.gson.reflect;

import java.lang.reflect.Type;

public class TypeToken {
    /**
     * Public, settable fields here, while Gson's TypeToken keeps them final and exposes them
     * through getType and getRawType.
     */
    public Type type;
    public Class rawType;
}
