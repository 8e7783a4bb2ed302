/*
 * Declares an empty public class that has no fields or methods.
 */
package com.hp.ov.cfa.gui;

public class BusLayout
{
}
