// Stand-in for tokens.TypeToken (Gson TypeToken): a type and its raw class.
package tokens;

import java.lang.reflect.Type;

public class TypeToken {
    public Type type;
    public Class rawType;
}
