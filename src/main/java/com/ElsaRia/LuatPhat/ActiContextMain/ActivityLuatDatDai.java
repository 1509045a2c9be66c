/*
 * Reader screen for Luật Đất Đai: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatDatDai extends ActivityLuatReader {
    public ActivityLuatDatDai() {
        super("Luật Đất Đai", "luatdatdai.html");
    }
}
