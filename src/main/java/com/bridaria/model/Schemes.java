/*
 * Declares no fields or methods, so any instance holds no data.
 */
package com.bridaria.model;

public class Schemes {
}
