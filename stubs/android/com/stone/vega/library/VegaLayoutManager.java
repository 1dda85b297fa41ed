/*
 * Stand-in for VegaLayoutManager (com.stone.vega.library), which no registry here serves: a plain
 * vertical list on top of RecyclerView's LinearLayoutManager, with the no-argument constructor the
 * app calls.
 */
package com.stone.vega.library;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VegaLayoutManager extends LinearLayoutManager {

    public VegaLayoutManager() {
        super((Context) null);
    }
}
