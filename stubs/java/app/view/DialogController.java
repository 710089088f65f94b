// Stand-in for app.view.DialogController (appcompat AlertController): the buttons, their messages and the dialog's handler (compile-only).
package app.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class DialogController {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Handler handler;
    public Object dialog;
}
