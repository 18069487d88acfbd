/*
 * Declares no members at all and relies on the implicit default constructor.
 */
package com.taldelia.shihuatong.model;

public class EmptyModel {
}
