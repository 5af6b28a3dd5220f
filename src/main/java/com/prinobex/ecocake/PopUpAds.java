/*
 * An empty activity; it adds nothing to AppCompatActivity.
 */
package com.prinobex.ecocake;

import androidx.appcompat.app.AppCompatActivity;

public class PopUpAds extends AppCompatActivity {
}
