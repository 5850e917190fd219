/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.bridaria.model;

public class ModelSchemeDetails {
}
