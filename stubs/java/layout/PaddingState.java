// Stand-in for layout.PaddingState (material's relative padding record): start, end and bottom paddings.
package layout;

public class PaddingState {
    public int start;
    public int end;
    public int bottom;
}
