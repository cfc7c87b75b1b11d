/*
 * Seeds a shop file with two rented shops and bank balances, runs the server's Main for 24000
 * ticks, and checks the results of one rent collection and the saved file.
 */
package com.example.flan_rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.flan_rent.commands.AdminCommands;
import de.bluecolored.bluemap.api.BlueMapAPI;
import io.github.lightman314.lightmanscurrency.api.BankAPI;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.Main;
import org.junit.Test;

public class FlanRentModTest {
    @Test
    public void collectsRentFreesBrokeRenterAndSavesShops() throws Exception {
        Path file = Path.of("flan_rent_shops.json");
        Files.writeString(file, "{\"Bakery\":{\"name\":\"Bakery\",\"owner\":\"al\",\"price\":30,\"renter\":\"bob\"},"
                + "\"Forge\":{\"name\":\"Forge\",\"owner\":\"al\",\"price\":50,\"renter\":\"cy\"}}");
        BankAPI.balances.put("bob", 100L);
        BankAPI.balances.put("cy", 10L);
        // The arguments are the mod class and the tick count; 24000 ticks equals the default
        // interval, so rent is taken once.
        Main.main(new String[] {FlanRentMod.class.getName(), "24000"});
        String saved = Files.readString(file);
        Files.delete(file);
        // Bakery costs 30, so bob goes from 100 to 70 and al, starting with no account, reaches
        // 30; cy holds 10, below Forge's 50, so Forge is freed.
        assertEquals(70L, (long) BankAPI.balances.get("bob"));
        assertEquals(30L, (long) BankAPI.balances.get("al"));
        assertEquals(null, AdminCommands.rentalShops.get("Forge").renter);
        assertEquals("Forge (for rent: 50)", BlueMapAPI.getInstance().get().getMaps().iterator().next()
                .getMarkerSets().get("flan_rent").getMarkers().get("Forge").label);
        assertTrue(saved.contains("\"renter\":\"bob\""));
        assertFalse(saved.contains("cy"));
    }
}
