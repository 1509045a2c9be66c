/*
 * Reader screen for Luật Tố Tụng Hình Sự: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatToTungHinhSu extends ActivityLuatReader {
    public ActivityLuatToTungHinhSu() {
        super("Luật Tố Tụng Hình Sự", "luattotunghinhsu.html");
    }
}
