/*
 * Pairs a menu entry's id and title with a list of access status codes.
 */
package com.pelvanix.jskrmtloc.data.models

data class PopUpMenuItem(val id: Int, val title: String, val accessStatusCode: List<Int>)
