/*
 * Counts server ticks and, once per configured interval, charges each rented shop's price from the
 * renter's default bank to the owner's. A failed charge frees the shop and refreshes its map
 * marker. The constructor subscribes the instance to the game event bus.
 */
package com.example.flan_rent.events;

import com.example.flan_rent.CurrencyModCompat;
import com.example.flan_rent.commands.AdminCommands;
import com.example.flan_rent.data.Config;
import com.example.flan_rent.data.RentalShopData;
import com.example.flan_rent.util.RentalMarkerService;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import static com.example.flan_rent.data.PlayerDefaultBankManager.getDefaultBank;

public class RentCollectionListener {
    private int ticks;

    public RentCollectionListener() {
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // With an interval of 24000, ticks 1 to 23999 return early and the 24000th tick collects
        // rent.
        if (++ticks < Config.getRentIntervalTicks()) {
            return;
        }
        ticks = 0;
        for (RentalShopData shop : AdminCommands.rentalShops.values()) {
            // Free shops are skipped. pay also returns false when the currency mod was not
            // detected, which frees every rented shop.
            if (shop.renter != null && !CurrencyModCompat.pay(getDefaultBank(shop.renter), getDefaultBank(shop.owner), shop.price)) {
                shop.renter = null;
                RentalMarkerService.updateMarker(shop);
            }
        }
    }
}
