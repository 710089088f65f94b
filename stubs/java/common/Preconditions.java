// Stand-in for common.Preconditions (Preconditions under another name): hands on to com.google.android.gms.common.internal.Preconditions.
package common;

public class Preconditions extends com.google.android.gms.common.internal.Preconditions {
}
