/*
 * Lets the user choose a value from 5 to 100 on a seek bar, shows it in a text view and stores it
 * in AppSettings as the position.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class ProgressSettingFragment extends BasePageFragment implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private SeekBar seekBar;
    private TextView valueText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progressseting_fragment, container, false);
        context = getActivity();
        valueText = view.findViewById(R.id.value_text);
        seekBar = view.findViewById(R.id.seekbar);
        // The listener is attached before setProgress(5) below, so if that call changes the value,
        // onProgressChanged already fills in the text and the stored position.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(100);
        seekBar.setThumb(getResources().getDrawable(R.drawable.thumb));
        seekBar.setProgress(5);
        AppSettings.getInstance().getTableNames().size();
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values of 5 or less are pushed back to 5: dragging to 3 resets the bar to 5, shows "5"
        // and stores 5, while 40 is shown and stored as is.
        if (progress > 5) {
            seekBar.setProgress(progress);
            valueText.setText(progress + "");
            AppSettings.getInstance().setPosition(progress);
        } else {
            seekBar.setProgress(5);
            valueText.setText("5");
            AppSettings.getInstance().setPosition(5);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
