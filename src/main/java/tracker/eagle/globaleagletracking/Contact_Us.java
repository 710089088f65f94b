/*
 * Contact screen inside the navigation drawer. It fills the phone, address, WhatsApp number and
 * email recipient from the UserVo application object. It attaches click handlers to the WhatsApp
 * image and the send button and styles the action bar; pressing back finishes the screen and opens
 * LogIn.
 */
package tracker.eagle.globaleagletracking;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ViewClickListener;

import app.view.ClickHandler;

import app.listeners.NavigationDrawerActivity;

public class Contact_Us extends NavigationDrawerActivity{

    public TextView addressText, whatsappText;
    public EditText recipientInput, subjectInput, bodyInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the drawer's contentFrame rather than set with
        // setContentView, so the parent activity's drawer stays around it.
        getLayoutInflater().inflate(R.layout.activity_aboutus,contentFrame);
        // Marks the drawer entry at index NavigationDrawerActivity.instanceCount as checked.
        drawerList.setItemChecked(NavigationDrawerActivity.instanceCount, true);

        UserVo userVo = (UserVo) getApplicationContext();

        TextView phoneText = (TextView) findViewById(R.id.text1);
        phoneText.setText(userVo.phoneNumber);

        addressText = (TextView) findViewById(R.id.text11);
        whatsappText = (TextView) findViewById(R.id.whatsappno);

        ImageView whatsappImage = findViewById(R.id.whatsapp);

        whatsappImage.setOnClickListener(new ViewClickListener(this, 3, userVo));

        recipientInput = (EditText) findViewById(R.id.recipient);
        recipientInput.setText(userVo.email);
        subjectInput = (EditText) findViewById(R.id.subject);
        bodyInput = (EditText) findViewById(R.id.body);

        addressText.setText(userVo.address);
        whatsappText.setText(userVo.whatsappNumber);
        ImageView googleImg = (ImageView) findViewById(R.id.addressGoogleInContact);

        Button sendEmail = (Button) findViewById(R.id.sendEmail);
        // The send button is handled by ClickHandler with code 5 and this activity, which gives
        // the handler access to the recipient, subject and body inputs.
        sendEmail.setOnClickListener(new ClickHandler(5, this));

        ActionBar ab = getActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#18407c")));
        ab.setDisplayShowHomeEnabled(false);
        ab.setTitle("ContactUs");
        ab.show();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes this screen and starts LogIn instead of returning to the previous screen;
        // the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            Intent i = new Intent(Contact_Us.this,LogIn.class);
            finish();
            startActivity(i);
        }
        return super.onKeyDown(keyCode, event);
    }
}
