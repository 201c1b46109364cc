/*
 * Base activity that finds a status TextView once at creation and lets subclasses show, hide or
 * clear it through showStatus.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;

public class BaseActivity extends AppCompatActivity
{
    protected TextView textViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Looked up once here. It stays null if the content view at this point has no
        // R.id.textViewStatus, and showStatus then does nothing.
        textViewStatus = (TextView) this.findViewById(R.id.textViewStatus);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }
    /**
     * A null text hides the view and clears it, an empty text hides it, and any other text is set
     * and shown. Returns the view, which can be null.
     */
    @Nullable
    protected TextView showStatus(String text)
    {
        if (this.textViewStatus != null)
        {
            if(text == null)
            {
                this.textViewStatus.setVisibility(View.GONE);
                this.textViewStatus.setText("");
            }
            else if (text.equals(""))
            {
                this.textViewStatus.setVisibility(View.GONE);
                this.textViewStatus.setText(text);
            }
            else
            {
                if (this.textViewStatus != null)
                {
                    this.textViewStatus.setText(text);
                    this.textViewStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        return this.textViewStatus;
    }
}
