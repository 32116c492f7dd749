/*
 * Activity for the settings screen, where radio buttons pick the reciter and the font. onCreate
 * reads the "qary" and "font" strings from the "Quran" preferences file and checks the matching
 * buttons. The save button's listener writes the choices back, closes the activity and shows a
 * long toast.
 */
package ir.seltania.quran.Mystyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import ir.seltania.quran.R;

@SuppressWarnings("ALL")
public class Settingdialog extends AppCompatActivity {
    private String qary;
    private String fontname;
    private TextView dialogtext;
    private SharedPreferences prefs;
    public Dialog dialog;
    public Activity activity;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);

        final RadioButton radioButtonparhizkar=findViewById(R.id.setting_radio1);
         RadioButton radioButtonmeshary=findViewById(R.id.setting_radio2);
        final RadioButton font_nabi=findViewById(R.id.setting_radio3);
        final RadioButton font_vazir=findViewById(R.id.setting_radio4);
        final RadioButton font_yekan=findViewById(R.id.setting_radio5);


        Button save_button=findViewById(R.id.setting_save);

        // These defaults apply when a key was never saved: "afasy" for the reciter and "yekan" for
        // the font.
        prefs = getSharedPreferences("Quran", MODE_PRIVATE);
        qary=prefs.getString("qary","afasy");
        fontname=prefs.getString("font","yekan");

        // Only "parhizkar" checks the first reciter button; any other stored value, including the
        // "afasy" default, checks the second.
        if(qary.equals("parhizkar")){
            radioButtonparhizkar.setChecked(true);
        }else{
            radioButtonmeshary.setChecked(true);

        }

        // Values other than "nabi" and "vazir", such as the "yekan" default, select the third font
        // button.
        if(fontname.equals("nabi")){
            font_nabi.setChecked(true);
        }else{
            if (fontname.equals("vazir")){
                font_vazir.setChecked(true);

            }else{
                font_yekan.setChecked(true);

            }
        }

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs=getSharedPreferences("Quran",MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();

                // Each key gets exactly one value. The second reciter button maps to "menshavi",
                // and the font falls through to "yekan" when neither of the first two font buttons
                // is checked.
                if(radioButtonparhizkar.isChecked()){
                    editor.putString("qary","parhizkar");
                }else{
                    editor.putString("qary","menshavi");
                }
                if(font_nabi.isChecked()){
                    editor.putString("font","nabi");
                }else{
                    if(font_vazir.isChecked()){
                        editor.putString("font","vazir");

                    }else{
                        editor.putString("font","yekan");

                    }
                }

                // apply writes to disk in the background, while the in-memory preferences already
                // hold the new values for any later reader.
                editor.apply();
                finish();
                Toast.makeText(getApplicationContext(),"\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",Toast.LENGTH_LONG).show();
            }
        });


    }
}
