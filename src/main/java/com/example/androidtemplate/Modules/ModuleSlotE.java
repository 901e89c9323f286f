package com.example.androidtemplate.Modules;

/////////////
//        !!!!!!           MODULE SLOT
//
//
//             THIS FILE IS EMPTY
//
//      !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
//////////////////////////////////////////////
public final class ModuleSlotE {
}
