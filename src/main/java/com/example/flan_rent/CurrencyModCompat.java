/*
 * Looks up the currency mod's bank class by name and transfers money through it only when found,
 * so pay returns false until detectCurrencyMod has found the class.
 */
package com.example.flan_rent;

import io.github.lightman314.lightmanscurrency.api.BankAPI;

public class CurrencyModCompat {
    private static boolean currencyModFound;

    public static void detectCurrencyMod() {
        try {
            Class.forName("io.github.lightman314.lightmanscurrency.api.BankAPI");
            currencyModFound = true;
        } catch (ClassNotFoundException e) {
            currencyModFound = false;
        }
    }

    public static boolean pay(String fromAccount, String toAccount, long amount) {
        return currencyModFound && BankAPI.transfer(fromAccount, toAccount, amount);
    }
}
