/*
 * Holds the total XP as LiveData that screens can observe, kept in an AndroidViewModel so it
 * outlives configuration changes.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class PotenziamentiViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> xpTotali;

    public PotenziamentiViewModel(Application app) {
        super(app);
        xpTotali = new MutableLiveData<Integer>();

    }

    public MutableLiveData<Integer> getXpTotali() {
        return xpTotali;
    }

    public void setXpTotali(int xp) {
        // postValue delivers on the main thread later, so it can be called from any thread.
        // Several quick posts may surface only the last value.
        xpTotali.postValue(xp);
    }

}
