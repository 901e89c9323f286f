/*
 * Declares an empty final class with no members of any kind.
 */
package com.example.androidtemplate.Modules;

public final class ModuleSlotH {
}
