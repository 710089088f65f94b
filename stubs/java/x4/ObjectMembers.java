// Stand-in for x4.ObjectMembers (Gson LinkedTreeMap): an insertion-ordered map.
package x4;

import java.util.LinkedHashMap;

public class ObjectMembers extends LinkedHashMap<String, Object> {
}
