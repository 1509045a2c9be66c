/*
 * Reader screen for Luật Giao Thông: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatGiaoThong extends ActivityLuatReader {
    public ActivityLuatGiaoThong() {
        super("Luật Giao Thông", "luatgiaothong.html");
    }
}
