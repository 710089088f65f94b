// Stand-in for util.Preconditions (Preconditions under another name): hands on to com.google.android.gms.common.internal.Preconditions.
package util;

public class Preconditions extends com.google.android.gms.common.internal.Preconditions {
}
