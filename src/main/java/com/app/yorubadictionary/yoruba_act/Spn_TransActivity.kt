package com.app.yorubadictionary.yoruba_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.yorubadictionary.yoruba_fragment.TranslationFragment
import com.translate.englishtoyorubadictionary.R

class Spn_TransActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_trans)
        // Hosts TranslationFragment in the same activity_trans container that Spn_DetailActivity
        // uses, with both arguments empty. A recreated activity keeps the fragment it restores.
        if (bundle == null) supportFragmentManager.beginTransaction().add(R.id.fragmentholder, TranslationFragment.newInstance("", "")).commit()
    }
}
