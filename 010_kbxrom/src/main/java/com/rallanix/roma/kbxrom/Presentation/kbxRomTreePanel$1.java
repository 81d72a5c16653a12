package com.rallanix.roma.kbxrom.Presentation;
