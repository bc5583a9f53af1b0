/*
 * Holds only a logging tag and a private buffer-size constant; the class has no methods.
 */
package com.app.yorubadictionary.yoruba_utils

class ZipHelper {


    companion object{

        var TAG = "ZipUnZip"
        private const val  BUFFER_SIZE = 10240 // 10 * 1024

    }


}
