// Stand-in for the feedback SDK's contact screen, which no registry serves: the user types contact
// info and saves it on the device.
package com.c.b;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class a_2 extends Activity implements View.OnClickListener {

	EditText contact;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		contact = new EditText(this);
		contact.setHint("QQ、邮箱或电话");
		layout.addView(contact);
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(this);
		layout.addView(save);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		String text = contact.getText().toString().trim();
		if (text.length() > 0) {
			e.store(this).edit().putString("contact", text)
					.putLong("contact_time", System.currentTimeMillis()).apply();
			finish();
		}
	}
}
