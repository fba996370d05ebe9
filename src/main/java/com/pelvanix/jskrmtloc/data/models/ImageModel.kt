/*
 * A list of strings that overrides size and five lookup and removal members. Each override only
 * passes the call straight to ArrayList, so the class behaves exactly like ArrayList<String>.
 */
package com.pelvanix.jskrmtloc.data.models

class ImageModel : ArrayList<String>(){
    override val size: Int
        get() = super.size

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(i:Int):String {
        return super.removeAt(i)
    }

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }


}
