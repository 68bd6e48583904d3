/*
 * Formats a year for display: -44 becomes "44 " plus the before-era label, while zero and positive
 * years use the other label.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

public class Anno {
    Context context;

    public String descAnno;

    public Anno(int anno, Context c) {
        this.context = c;

        if (anno < 0) {
            this.descAnno = -anno + " " + context.getString(R.string.eti_anno_ac);
        } else {
            this.descAnno = anno + " " + context.getString(R.string.eti_anno_dc);
        }
    }
}
