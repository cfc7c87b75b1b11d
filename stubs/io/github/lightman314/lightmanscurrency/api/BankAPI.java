// Stand-in for the currency mod's bank API: account balances kept in memory.
package io.github.lightman314.lightmanscurrency.api;

import java.util.HashMap;
import java.util.Map;

public class BankAPI {
    public static final Map<String, Long> balances = new HashMap<>();

    public static boolean transfer(String from, String to, long amount) {
        if (balances.getOrDefault(from, 0L) < amount) {
            return false;
        }
        balances.merge(from, -amount, Long::sum);
        balances.merge(to, amount, Long::sum);
        return true;
    }
}
