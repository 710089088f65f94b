// Stand-in for tokens.TypeToken (Gson TypeToken): a type and its raw class.
package tokens;

import java.lang.reflect.Type;

public class TypeToken {
    public final Type type;
    public final Class rawType;

    public TypeToken(Type type) {
        this.type = util.TypeUtils.canonicalize(type);
        this.rawType = util.TypeUtils.getRawType(this.type);
    }
}
