/*
 * Shows the about screen. When notifications are off in AppSettings, the window drops its title
 * bar and goes fullscreen. The layout is then loaded, the OK button gets an OkClickListener tied
 * to this activity, and an analytics task records the screen name. Any exception during setup is
 * logged, not rethrown.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melnolia.crossword.R;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.analytics.AnalyticsTask;

public class AboutActivity extends Activity {
	Button okButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		try
		{
            if(!AppSettings.enableNotification)
            {
                // Window features must be requested before setContentView adds content, otherwise
                // Android throws, so this branch comes first.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setContentView(R.layout.about_wooden);

			okButton = (Button) findViewById(R.id.okAbout);
			OkClickListener oc = new OkClickListener(this);
			okButton.setOnClickListener(oc);
            new AnalyticsTask(this).execute("AboutActivity");
		}
	    catch(Exception e)
	    {
		Log.d("Crossworder","AboutActivity.onCreate",e);
	    }
	}
}
