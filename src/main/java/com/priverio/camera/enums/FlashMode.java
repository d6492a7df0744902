package com.priverio.camera.enums;

public enum FlashMode {
    FLASH_OFF, FLASH_ON, FLASH_AUTO, FLASH_TORCH
}
