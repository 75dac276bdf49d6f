/*
 * Shows activity_main; the tests reach the navigation controller and the Back dispatcher through
 * this activity.
 */
package br.one.onexxxstavka

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

// Hosts the navigation graph in fragmentContainerView2, starting on the menu.
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
