/*
 * Gson-mapped fields of one shop; renter is null while the shop is free.
 */
package com.example.flan_rent.data;

public class RentalShopData {
    public String name;
    public String owner;
    public long price;
    public String renter;
    public int x, y, z;
}
