package json.model;

import d5.JsonReader;

public interface NumberReader{
    Number readNumber(JsonReader jsonReader);
}
