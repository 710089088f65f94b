package codec;

/** data.StringDecoder with the route request that RequestTask kind 3 hands on to DirectionsTask. */
public class StringDecoder extends data.StringDecoder {
    public Object configHolder;
    public Object refresh;
    public Object callback;
    public Object request;
}
