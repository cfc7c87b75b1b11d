/*
 * Declares only an empty class with no fields or methods.
 */
package com.example.flan_rent.events;

public class PlayerLoginListener {
}
