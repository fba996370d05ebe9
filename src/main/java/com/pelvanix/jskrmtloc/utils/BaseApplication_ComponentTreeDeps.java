/*
 * Empty package-private class with no members or behaviour of its own.
 */
package com.pelvanix.jskrmtloc.utils;

class BaseApplication_ComponentTreeDeps {
}
