/*
 * Shows the favourites list by placing a FavouriteFragment into the translation layout's fragment
 * holder. When the activity is recreated with saved state, the fragment manager restores the
 * earlier fragment rather than adding a second one.
 */
package com.app.yorubadictionary.yoruba_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.yorubadictionary.yoruba_fragment.FavouriteFragment
import com.translate.englishtoyorubadictionary.R

class GujFavoriteActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_trans)
        // Hosts FavouriteFragment the way Spn_TransActivity hosts its fragment, once.
        if (bundle == null) supportFragmentManager.beginTransaction().add(R.id.fragmentholder, FavouriteFragment.newInstance("", "")).commit()
    }
}
