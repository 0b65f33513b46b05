package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.psdcompany.duonavigationdrawer.R;

/**
 * Stand-in for the Duo navigation drawer library's menu option: a text, and a selector image that
 * shows only while the option is selected.
 */
public class DuoOptionView extends LinearLayout {
    private final TextView text;
    private final ImageView selector;

    public DuoOptionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 16, 24, 16);
        inflate(context, R.layout.duo_view_option, this);
        text = findViewById(R.id.duo_view_option_text);
        selector = findViewById(R.id.duo_view_option_selector);
    }

    public void bind(String optionText, Drawable icon, Drawable selectorIcon) {
        text.setText(optionText);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selector.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
