package com.telvizo.sef.activities.base

import android.support.v7.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.telvizo.sef.R
import com.telvizo.sef.utils.AdHelper

/**
 * Gives its screens a log tag and loads AdHelper's request into the layout's banner once the
 * content view is set.
 */
abstract class BaseAdActivity : AppCompatActivity() {

    protected val TAG: String = javaClass.simpleName

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        findViewById<AdView>(R.id.adview)?.loadAd(AdHelper.INSTANCE.adRequest)
    }
}
