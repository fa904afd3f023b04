/*
 * Keeps one note in the private preferences file "notepad" under the key "note". initView loads it
 * into the edit box, empty when nothing was saved, and each onPause writes the box back with
 * apply.
 */
package quick.application.template.activity.notepad;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdBaseActivity;

/**
 * One note: what is typed is saved when the screen is left and shown again when it reopens.
 */
public class NotepadActivity extends AdBaseActivity {
    private EditText note;

    private SharedPreferences prefs() {
        return getSharedPreferences("notepad", Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notepad;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("记事本");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        note = findViewById(R.id.note_edit);
        note.setText(prefs().getString("note", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause also covers leaving through the back button.
        prefs().edit().putString("note", note.getText().toString()).apply();
    }
}
