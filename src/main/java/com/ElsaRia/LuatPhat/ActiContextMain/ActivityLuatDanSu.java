/*
 * Reader screen for Luật Dân Sự: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatDanSu extends ActivityLuatReader {
    public ActivityLuatDanSu() {
        super("Luật Dân Sự", "luatdansu.html");
    }
}
