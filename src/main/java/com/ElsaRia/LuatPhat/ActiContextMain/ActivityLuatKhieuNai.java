/*
 * Reader screen for Luật Khiếu Nại: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatKhieuNai extends ActivityLuatReader {
    public ActivityLuatKhieuNai() {
        super("Luật Khiếu Nại", "luatkhieunai.html");
    }
}
