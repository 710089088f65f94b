package json.model;

import x4.ObjectMembers;

public final class JsonObject extends JsonElement {
    public final ObjectMembers members = new ObjectMembers();

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject)o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
