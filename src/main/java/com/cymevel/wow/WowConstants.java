/*
 * Collects the constants the package uses to speak in Windows terms. These are lowercase tag
 * strings for forms and controls, sequential WT_ control-type codes, and Win32 virtual-key,
 * window-message, notification, control-message, dialog-result, show-window and cursor codes. As
 * interface fields, every one is implicitly public static final, so an implementing class can use
 * the names unqualified. Each initializer is a compile-time constant that javac copies into every
 * class reading it, so a changed value only takes effect once those classes are recompiled. Many
 * groups reuse the same small numbers, so a code means something only together with the group or
 * message it arrived with.
 */
package com.cymevel.wow;

public interface WowConstants
{
    /**
     * All tag values are lowercase and pairwise distinct; String.equals is case-sensitive, so an
     * input spelled with other capitals matches none of them.
     */
    String ACTIVEX_TAG = "activex";
    String ANIMATION_TAG = "animation";
    String BITMAP_TAG = "bitmap";
    String MONTH_CALENDAR_TAG = "monthcalendar";
    String CHECK_BOX_TAG = "checkbox";
    String COMBO_BOX_TAG = "combobox";
    String DATE_TIME_PICKER_TAG = "datetimepicker";
    String ELLIPSE_TAG = "ellipse";
    String EDIT_BOX_TAG = "editbox";
    String GROUP_BOX_TAG = "groupbox";
    String HORIZONTAL_SCROLL_BAR_TAG = "hscrollbar";
    String VERTICAL_SCROLL_BAR_TAG = "vscrollbar";
    String STATIC_TEXT_TAG = "statictext";
    String LINE_TAG = "line";
    String LIST_BOX_TAG = "listbox";
    String PROGRESS_BAR_TAG = "progressbar";
    String COMMAND_BUTTON_TAG = "commandbutton";
    String OPTION_BUTTON_TAG = "optionbutton";
    String RECTANGLE_TAG = "rectangle";
    String ROUNDED_RECTANGLE_TAG = "rrectangle";
    String TRACK_BAR_TAG = "trackbar";        
    String TAB_CONTROL_TAG = "tabcontrol";        
    String TIMER_TAG = "timer";
    String UP_DOWN_TAG = "updown";
    /**
     * Top and bottom tool bars get separate tags, while the WT_ codes below have a single
     * WT_TOOLBAR (16); this interface itself holds no mapping from tags to codes.
     */
    String TOP_TOOL_BAR_TAG = "ttoolbar";
    String BOTTOM_TOOL_BAR_TAG = "btoolbar";
    String STATUS_BAR_TAG = "statusbar";
    /**
     * FORM_TAG has a WT_FORM counterpart, but MENU_TAG, TAB_PAGE_TAG and PROPERTIES_TAG have no
     * WT_ code of their own.
     */
    String FORM_TAG = "form";
    String MENU_TAG = "menu";
    String TAB_PAGE_TAG = "tabpage";
    String PROPERTIES_TAG = "properties";
    
    /**
     * WT_ codes run without gaps from 0 to 27 with 0 as WT_UNKNOWN, so any value outside 0..27 is
     * none of these types and an array of 28 entries can be indexed directly by them.
     */
    int WT_UNKNOWN = 0;
    int WT_FORM    = 1;
    int WT_STATICTEXT = 2;
    int WT_EDITBOX = 3;
    int WT_PUSHBUTTON = 4;
    int WT_CHECKBOX = 5;
    int WT_OPTIONBUTTON = 6;
    int WT_GROUPBOX = 7;
    int WT_LISTBOX = 8;
    int WT_COMBOBOX = 9;
    int WT_VERTICALSCROLL = 10;
    int WT_HORIZONTALSCROLL = 11;
    int WT_TABCONTROL = 12;
    int WT_STATUSBAR = 13;
    int WT_PROGRESSBAR = 14;
    int WT_TRACKBAR = 15;
    int WT_TOOLBAR = 16;
    int WT_ANIMATIONCONTROL = 17;    
    int WT_DATETIMEPICKER = 18;    
    int WT_MONTHCALENDAR = 19;      
    int WT_UPDOWNCONTROL = 20;
    int WT_BITMAP = 21;
    int WT_TIMER = 22;
    int WT_RECTANGLE = 23;
    int WT_ROUNDEDRECTANGLE = 24;
    int WT_ELLIPSE = 25;
    int WT_LINE = 26;
    int WT_ACTIVEX = 27;

    /**
     * Mouse buttons 1, 2 and 4 sit in the same numbering as keys, and the values jump from 47 to
     * 96, so no letter or digit key is defined here.
     */
    int VK_LBUTTON = 1;
    int VK_RBUTTON = 2;
    int VK_CANCEL = 3;
    int VK_MBUTTON = 4;
    int VK_BACK = 8;
    int VK_TAB = 9;
    int VK_CLEAR = 12;
    int VK_RETURN = 13;
    int VK_SHIFT = 16;
    int VK_CONTROL = 17;
    int VK_MENU = 18;
    int VK_PAUSE = 19;
    int VK_CAPITAL = 20;
    int VK_ESCAPE = 27; //0x1B
    int VK_SPACE = 32; //0x20
    int VK_PRIOR = 33; //0x21
    int VK_NEXT = 34; //0x22
    int VK_END = 35; //0x23
    int VK_HOME = 36; //0x24
    int VK_LEFT = 37; //0x25
    int VK_UP = 38; //0x26
    int VK_RIGHT = 39; //0x27
    int VK_DOWN = 40; //0x28
    int VK_SELECT = 41; //0x29
    int VK_PRINT = 42; //0x2A
    int VK_EXECUTE = 43; //0x2B
    int VK_SNAPSHOT = 44; //0x2C
    int VK_INSERT = 45; //0x2D
    int VK_DELETE = 46; //0x2E
    int VK_HELP = 47; //0x2F
    /**
     * Numpad digits are consecutive, so VK_NUMPAD0 + d gives digit d; for 7 that is 96 + 7 = 103,
     * which is VK_NUMPAD7.
     */
    int VK_NUMPAD0 = 96;
    int VK_NUMPAD1 = 97;
    int VK_NUMPAD2 = 98;
    int VK_NUMPAD3 = 99;
    int VK_NUMPAD4 = 100;
    int VK_NUMPAD5 = 101;
    int VK_NUMPAD6 = 102;
    int VK_NUMPAD7 = 103;
    int VK_NUMPAD8 = 104;
    int VK_NUMPAD9 = 105;
    int VK_MULTIPLY = 106; //0x6A
    int VK_ADD = 107; //0x6B
    int VK_SEPARATOR = 108; //0x6C
    int VK_SUBTRACT = 109; //0x6D
    int VK_DECIMAL = 110; //0x6E
    int VK_DIVIDE = 111; //0x6F
    /**
     * Function keys are consecutive from 112, so key Fn is VK_F1 + n - 1; F13 gives 112 + 12 =
     * 124, matching the 0x7C noted beside VK_F13.
     */
    int VK_F1 = 112;
    int VK_F2 = 113;
    int VK_F3 = 114;
    int VK_F4 = 115;
    int VK_F5 = 116;
    int VK_F6 = 117;
    int VK_F7 = 118;
    int VK_F8 = 119;
    int VK_F9 = 120;
    int VK_F10 = 121;
    int VK_F11 = 122;
    int VK_F12 = 123;
    int VK_F13 = 124; //0x7C
    int VK_F14 = 125; //0x7D
    int VK_F15 = 126; //0x7E
    int VK_F16 = 127; //0x7F
    int VK_F17 = 128; //0x80
    int VK_F18 = 129; //0x81
    int VK_F19 = 130; //0x82
    int VK_F20 = 131; //0x83
    int VK_F21 = 132; //0x84
    int VK_F22 = 133; //0x85
    int VK_F23 = 134; //0x86
    int VK_F24 = 135; //0x87
    int VK_NUMLOCK = 144; //0x90
    int VK_SCROLL = 145; //0x91
    
    /**
     * WM_ entries are listed alphabetically, not by value; WM_NULL is 0, and apart from WM_USER
     * (0x0400) and WM_APP (0x8000) the largest is WM_COALESCE_LAST at 0x039F.
     */
    int WM_ACTIVATE = 0x0006;
    int WM_ACTIVATEAPP = 0x001C;
    /**
     * WM_APP is the base for the package's own messages further down, each formed as WM_APP plus
     * an offset, so none of them collides with a WM_ value listed here.
     */
    int WM_APP = 0x8000;
    int WM_ASKCBFORMATNAME = 0x030C;
    int WM_CANCELMODE = 0x001F;
    int WM_CHANGECBCHAIN = 0x030D;
    int WM_CHAR = 0x0102;
    int WM_CHARTOITEM = 0x002F;
    int WM_CHILDACTIVATE = 0x0022;
    int WM_CLEAR = 0x0303;
    int WM_CLOSE = 0x0010;
    int WM_COALESCE_FIRST = 0x0390;
    int WM_COALESCE_LAST = 0x039F;
    int WM_COMMAND = 0x0111;
    int WM_COMMNOTIFY = 0x0044;
    int WM_COMPACTING = 0x0041;
    int WM_COMPAREITEM = 0x0039;
    int WM_COPY = 0x0301;
    int WM_CREATE = 0x0001;
    int WM_CUT = 0x0300;
    int WM_CTLCOLOR = 0x0019;
    int WM_DEADCHAR = 0x0103;
    int WM_DELETEITEM = 0x002D;
    int WM_DESTROY = 0x0002;
    int WM_DESTROYCLIPBOARD = 0x0307;
    int WM_DEVMODECHANGE = 0x001B;
    int WM_DRAWCLIPBOARD = 0x0308;
    int WM_DRAWITEM = 0x002B;
    int WM_DROPFILES = 0x0233;
    int WM_ENABLE = 0x000A;
    int WM_ENDSESSION = 0x0016;
    int WM_ENTERIDLE = 0x0121;
    int WM_ERASEBKGND = 0x0014;
    int WM_FONTCHANGE = 0x001D;
    int WM_GETDLGCODE = 0x0087;
    int WM_GETFONT = 0x0031;
    int WM_GETMINMAXINFO = 0x0024;
    int WM_GETTEXT = 0x000D;
    int WM_GETTEXTLENGTH = 0x000E;
    int WM_HSCROLL = 0x0114;
    int WM_HSCROLLCLIPBOARD = 0x030E;
    int WM_ICONERASEBKGND = 0x0027;
    int WM_INITDIALOG = 0x0110;
    int WM_INITMENU = 0x0116;
    int WM_INITMENUPOPUP = 0x0117;
    int WM_KEYDOWN = 0x0100;
    /**
     * WM_KEYFIRST is the same value as WM_KEYDOWN, and the inclusive range 0x0100..0x0108 takes in
     * all eight keyboard messages listed, 0x0100 to 0x0107.
     */
    int WM_KEYFIRST = 0x0100;
    int WM_KEYLAST = 0x0108;
    int WM_KEYUP = 0x0101;
    int WM_KILLFOCUS = 0x0008;
    int WM_LBUTTONDBLCLK = 0x0203;
    int WM_LBUTTONDOWN = 0x0201;
    int WM_LBUTTONUP = 0x0202;
    int WM_MBUTTONDBLCLK = 0x0209;
    int WM_MBUTTONDOWN = 0x0207;
    int WM_MBUTTONUP = 0x0208;
    int WM_MDIACTIVATE = 0x0222;
    int WM_MDICASCADE = 0x0227;
    int WM_MDICREATE = 0x0220;
    int WM_MDIDESTROY = 0x0221;
    int WM_MDIGETACTIVE = 0x0229;
    int WM_MDIICONARRANGE = 0x0228;
    int WM_MDIMAXIMIZE = 0x0225;
    int WM_MDINEXT = 0x0224;
    int WM_MDIRESTORE = 0x0223;
    int WM_MDISETMENU = 0x0230;
    int WM_MDITILE = 0x0226;
    int WM_MEASUREITEM = 0x002C;
    int WM_MENUCHAR = 0x0120;
    int WM_MENUSELECT = 0x011F;
    int WM_MOUSEACTIVATE = 0x0021;
    /**
     * WM_MOUSEFIRST equals WM_MOUSEMOVE (0x0200) and WM_MOUSELAST equals WM_MBUTTONDBLCLK
     * (0x0209), so first <= msg <= last takes in mouse move plus the down, up and double-click of
     * all three buttons.
     */
    int WM_MOUSEFIRST = 0x0200;
    int WM_MOUSELAST = 0x0209;
    int WM_MOUSEMOVE = 0x0200;
    int WM_MOVE = 0x0003;
    int WM_NCACTIVATE = 0x0086;
    int WM_NCCALCSIZE = 0x0083;
    int WM_NCCREATE = 0x0081;
    int WM_NCDESTROY = 0x0082;
    int WM_NCHITTEST = 0x0084;
    int WM_NCLBUTTONDBLCLK = 0x00A3;
    int WM_NCLBUTTONDOWN = 0x00A1;
    int WM_NCLBUTTONUP = 0x00A2;
    int WM_NCMBUTTONDBLCLK = 0x00A9;
    int WM_NCMBUTTONDOWN = 0x00A7;
    int WM_NCMBUTTONUP = 0x00A8;
    int WM_NCMOUSEMOVE = 0x00A0;
    int WM_NCPAINT = 0x0085;
    int WM_NCRBUTTONDBLCLK = 0x00A6;
    int WM_NCRBUTTONDOWN = 0x00A4;
    int WM_NCRBUTTONUP = 0x00A5;
    int WM_NEXTDLGCTL = 0x0028;
    int WM_NOTIFY = 0x004E;
    int WM_NULL = 0x0000;
    int WM_PAINT = 0x000F;
    int WM_PAINTCLIPBOARD = 0x0309;
    int WM_PALETTECHANGED = 0x0311;
    int WM_PALETTEISCHANGING = 0x0310;
    int WM_PARENTNOTIFY = 0x0210;
    int WM_PASTE = 0x0302;
    int WM_PENWINFIRST = 0x0380;
    int WM_PENWINLAST = 0x038F;
    int WM_POWER = 0x0048;
    int WM_QUERYDRAGICON = 0x0037;
    int WM_QUERYENDSESSION = 0x0011;
    int WM_QUERYNEWPALETTE = 0x030F;
    int WM_QUERYOPEN = 0x0013;
    int WM_QUEUESYNC = 0x0023;
    int WM_QUIT = 0x0012;
    int WM_RBUTTONDBLCLK = 0x0206;
    int WM_RBUTTONDOWN = 0x0204;
    int WM_RBUTTONUP = 0x0205;
    int WM_RENDERALLFORMATS = 0x0306;
    int WM_RENDERFORMAT = 0x0305;
    int WM_SETCURSOR = 0x0020;
    int WM_SETFOCUS = 0x0007;
    int WM_SETFONT = 0x0030;
    int WM_GETICON = 0x007f;
    int WM_SETICON = 0x0080;
    int WM_SETREDRAW = 0x000B;
    int WM_SETTEXT = 0x000C;
    int WM_SHOWWINDOW = 0x0018;
    int WM_SIZE = 0x0005;
    int WM_SIZECLIPBOARD = 0x030B;
    int WM_SPOOLERSTATUS = 0x002A;
    int WM_SYSCHAR = 0x0106;
    int WM_SYSCOLORCHANGE = 0x0015;
    int WM_SYSCOMMAND = 0x0112;
    int WM_SYSDEADCHAR = 0x0107;
    int WM_SYSKEYDOWN = 0x0104;
    int WM_SYSKEYUP = 0x0105;
    int WM_SYSTEMERROR = 0x0017;
    int WM_TIMECHANGE = 0x001E;
    int WM_TIMER = 0x0113;
    int WM_UNDO = 0x0304;
    /**
     * WM_USER is the base for the control-specific ACM_ and PBM_ messages below; its value 1024
     * also equals EN_UPDATE, another reason a number alone does not identify a code.
     */
    int WM_USER = 0x0400;
    int WM_VKEYTOITEM = 0x002E;
    int WM_VSCROLL = 0x0115;
    int WM_VSCROLLCLIPBOARD = 0x030A;
    int WM_WINDOWPOSCHANGED = 0x0047;
    int WM_WINDOWPOSCHANGING = 0x0046;
    int WM_WININICHANGE = 0x001A;

    // 0x8000 + 0x68
    int AXN_EVENT_WITH_ARGS = WM_APP + 0x68;

    /**
     * Same scheme as AXN_EVENT_WITH_ARGS (0x8068): 0x8000 + 0xC8 = 0x80C8 (32968), and the notify
     * message is 0x8000 + 0xCB = 0x80CB (32971), three above it.
     */
    int WOW_CUSTOM_MSG = WM_APP + 0xc8;
    int WOW_CUSTOM_NOTIFY_MSG = WM_APP + 0xcb;

    /**
     * These codes are 1, 2 and 3, the same numbers used by CBN_, LBN_ and others here, so they
     * mean mouse actions only next to the message that carries them.
     */
    int WOW_CUSTOM_NOTIFY_MOUSE_DOWN = 1;
    int WOW_CUSTOM_NOTIFY_MOUSE_UP = 2;
    int WOW_CUSTOM_NOTIFY_MOUSE_MOVE = 3;

    /**
     * Scroll codes skip 6 and 7; the TB_ group below reuses 0..5 and 8 under matching names and
     * fills the gap with TB_TOP and TB_BOTTOM.
     */
    int SB_LINEUP = 0;
    int SB_LINEDOWN = 1;
    int SB_PAGEUP = 2;
    int SB_PAGEDOWN = 3;
    int SB_THUMBPOSITION = 4;
    int SB_THUMBTRACK = 5;
    int SB_ENDSCROLL = 8;

    /**
     * CBN_ and LBN_ overlap (both SELCHANGE are 1, both DBLCLK are 2), and their out-of-space
     * codes are negative, -1 and -2, so a check for positive codes alone misses them.
     */
    int CBN_CLOSEUP = 8;
    int CBN_DBLCLK = 2;
    int CBN_DROPDOWN = 7;
    int CBN_EDITCHANGE = 5;
    int CBN_EDITUPDATE = 6;
    int CBN_ERRSPACE = (-1);
    int CBN_KILLFOCUS = 4;
    int CBN_SELCHANGE = 1;
    int CBN_SELENDCANCEL = 10;
    int CBN_SELENDOK = 9;
    int CBN_SETFOCUS = 3;

    /**
     * EN_ codes are multiples of 0x100 plus a small offset: SETFOCUS 0x100, KILLFOCUS 0x200,
     * CHANGE 0x300, UPDATE 0x400, ERRSPACE 0x500, MAXTEXT 0x501, HSCROLL 0x601, VSCROLL 0x602.
     */
    int EN_CHANGE = 768;
    int EN_ERRSPACE = 1280;
    int EN_HSCROLL = 1537;
    int EN_KILLFOCUS = 512;
    int EN_MAXTEXT = 1281;
    int EN_SETFOCUS = 256;
    int EN_UPDATE = 1024;
    int EN_VSCROLL = 1538;

    int LBN_SETFOCUS = 4;
    int LBN_DBLCLK = 2;
    int LBN_ERRSPACE = (-2);
    int LBN_KILLFOCUS = 5;
    int LBN_SELCANCEL = 3;
    int LBN_SELCHANGE = 1;

    /**
     * BN_CLICKED is 0, so a zero button notification is a click, not a missing value.
     */
    int BN_CLICKED = 0;
    int BN_DISABLE = 4;
    int BN_DOUBLECLICKED = 5;
    int BN_HILITE = 2;
    int BN_PAINT = 1;
    int BN_UNHILITE = 3;


    int ACN_START = 1;
    int ACN_STOP = 2;

    /**
     * Written as 32-bit hex, these int literals are negative in Java: 0xFFFFFDDA is -550, so the
     * three TCN_ codes are -550, -551 and -552; the same bits held in a long as an unsigned value
     * would not compare equal.
     */
    int TCN_KEYDOWN = (0xFFFFFDDA);
    int TCN_SELCHANGE = (0xFFFFFDD9);
    int TCN_SELCHANGING = (0xFFFFFDD8);
    
    /**
     * 0xFFFFFD09 is -759 as a Java int.
     */
    int DTN_DATETIMECHANGE = (0xFFFFFD09);

    /**
     * 0xFFFFFD13 is -749 as a Java int.
     */
    int MCN_SELCHANGE = (0xFFFFFD13);

    int TB_LINEUP = 0;
    int TB_LINEDOWN = 1;
    int TB_PAGEUP = 2;
    int TB_PAGEDOWN = 3;
    int TB_THUMBPOSITION = 4;
    int TB_THUMBTRACK = 5;
    int TB_TOP = 6;
    int TB_BOTTOM = 7;
    int TB_ENDTRACK = 8;

    /**
     * 0x400 + 100 = 1124, so ACM_OPEN, ACM_PLAY and ACM_STOP are 1124, 1125 and 1126.
     */
    int ACM_OPEN = (WM_USER+100);
    int ACM_PLAY = (WM_USER+101);
    int ACM_STOP = (WM_USER+102);

    /**
     * CB_ messages fill 0x0140 to 0x0161 with no gaps.
     */
    int CB_GETEDITSEL = 0x0140;
    int CB_LIMITTEXT = 0x0141;
    int CB_SETEDITSEL = 0x0142;
    int CB_ADDSTRING = 0x0143;
    int CB_DELETESTRING = 0x0144;
    int CB_DIR = 0x0145;
    int CB_GETCOUNT = 0x0146;
    int CB_GETCURSEL = 0x0147;
    int CB_GETLBTEXT = 0x0148;
    int CB_GETLBTEXTLEN = 0x0149;
    int CB_INSERTSTRING = 0x014A;
    int CB_RESETCONTENT = 0x014B;
    int CB_FINDSTRING = 0x014C;
    int CB_SELECTSTRING = 0x014D;
    int CB_SETCURSEL = 0x014E;
    int CB_SHOWDROPDOWN = 0x014F;
    int CB_GETITEMDATA = 0x0150;
    int CB_SETITEMDATA = 0x0151;
    int CB_GETDROPPEDCONTROLRECT = 0x0152;
    int CB_SETITEMHEIGHT = 0x0153;
    int CB_GETITEMHEIGHT = 0x0154;
    int CB_SETEXTENDEDUI = 0x0155;
    int CB_GETEXTENDEDUI = 0x0156;
    int CB_GETDROPPEDSTATE = 0x0157;
    int CB_FINDSTRINGEXACT = 0x0158;
    int CB_SETLOCALE = 0x0159;
    int CB_GETLOCALE = 0x015A;
    int CB_GETTOPINDEX = 0x015b;
    int CB_SETTOPINDEX = 0x015c;
    int CB_GETHORIZONTALEXTENT = 0x015d;
    int CB_SETHORIZONTALEXTENT = 0x015e;
    int CB_GETDROPPEDWIDTH = 0x015f;
    int CB_SETDROPPEDWIDTH = 0x0160;
    int CB_INITSTORAGE = 0x0161;


    /**
     * EM_ messages run from 0x00B0 to 0x00D7 but skip 0x00BF, 0x00C0, 0x00C3 and 0x00CA.
     */
    int EM_GETSEL = 0x00B0;
    int EM_SETSEL = 0x00B1;
    int EM_GETRECT = 0x00B2;
    int EM_SETRECT = 0x00B3;
    int EM_SETRECTNP = 0x00B4;
    int EM_SCROLL = 0x00B5;
    int EM_LINESCROLL = 0x00B6;
    int EM_SCROLLCARET = 0x00B7;
    int EM_GETMODIFY = 0x00B8;
    int EM_SETMODIFY = 0x00B9;
    int EM_GETLINECOUNT = 0x00BA;
    int EM_LINEINDEX = 0x00BB;
    int EM_SETHANDLE = 0x00BC;
    int EM_GETHANDLE = 0x00BD;
    int EM_GETTHUMB = 0x00BE;
    int EM_LINELENGTH = 0x00C1;
    int EM_REPLACESEL = 0x00C2;
    int EM_GETLINE = 0x00C4;
    int EM_LIMITTEXT = 0x00C5;
    int EM_CANUNDO = 0x00C6;
    int EM_UNDO = 0x00C7;
    int EM_FMTLINES = 0x00C8;
    int EM_LINEFROMCHAR = 0x00C9;
    int EM_SETTABSTOPS = 0x00CB;
    int EM_SETPASSWORDCHAR = 0x00CC;
    int EM_EMPTYUNDOBUFFER = 0x00CD;
    int EM_GETFIRSTVISIBLELINE = 0x00CE;
    int EM_SETREADONLY = 0x00CF;
    int EM_SETWORDBREAKPROC = 0x00D0;
    int EM_GETWORDBREAKPROC = 0x00D1;
    int EM_GETPASSWORDCHAR = 0x00D2;
    int EM_SETMARGINS = 0x00D3;
    int EM_GETMARGINS = 0x00D4;
    /**
     * EM_SETLIMITTEXT has the same value, 0x00C5, as EM_LIMITTEXT, so one switch cannot list both
     * as case labels.
     */
    int EM_SETLIMITTEXT = 0x00C5;
    int EM_GETLIMITTEXT = 0x00D5;
    int EM_POSFROMCHAR = 0x00D6;
    int EM_CHARFROMPOS = 0x00D7;

    /**
     * LB_ messages run from 0x0180 to 0x01A9, skipping 0x01A3 and 0x01A4.
     */
    int LB_ADDSTRING = 0x0180;
    int LB_INSERTSTRING = 0x0181;
    int LB_DELETESTRING = 0x0182;
    int LB_SELITEMRANGEEX = 0x0183;
    int LB_RESETCONTENT = 0x0184;
    int LB_SETSEL = 0x0185;
    int LB_SETCURSEL = 0x0186;
    int LB_GETSEL = 0x0187;
    int LB_GETCURSEL = 0x0188;
    int LB_GETTEXT = 0x0189;
    int LB_GETTEXTLEN = 0x018A;
    int LB_GETCOUNT = 0x018B;
    int LB_SELECTSTRING = 0x018C;
    int LB_DIR = 0x018D;
    int LB_GETTOPINDEX = 0x018E;
    int LB_FINDSTRING = 0x018F;
    int LB_GETSELCOUNT = 0x0190;
    int LB_GETSELITEMS = 0x0191;
    int LB_SETTABSTOPS = 0x0192;
    int LB_GETHORIZONTALEXTENT = 0x0193;
    int LB_SETHORIZONTALEXTENT = 0x0194;
    int LB_SETCOLUMNWIDTH = 0x0195;
    int LB_ADDFILE = 0x0196;
    int LB_SETTOPINDEX = 0x0197;
    int LB_GETITEMRECT = 0x0198;
    int LB_GETITEMDATA = 0x0199;
    int LB_SETITEMDATA = 0x019A;
    int LB_SELITEMRANGE = 0x019B;
    int LB_SETANCHORINDEX = 0x019C;
    int LB_GETANCHORINDEX = 0x019D;
    int LB_SETCARETINDEX = 0x019E;
    int LB_GETCARETINDEX = 0x019F;
    int LB_SETITEMHEIGHT = 0x01A0;
    int LB_GETITEMHEIGHT = 0x01A1;
    int LB_FINDSTRINGEXACT = 0x01A2;
    int LB_SETLOCALE = 0x01A5;
    int LB_GETLOCALE = 0x01A6;
    int LB_SETCOUNT = 0x01A7;
    int LB_INITSTORAGE = 0x01A8;
    int LB_ITEMFROMPOINT = 0x01A9;

    /**
     * WM_USER + 1 through + 6 gives 1025 to 1030 for the PBM_ messages.
     */
    int PBM_SETRANGE = (WM_USER+1);
    int PBM_SETPOS = (WM_USER+2);
    int PBM_DELTAPOS = (WM_USER+3);
    int PBM_SETSTEP = (WM_USER+4);
    int PBM_STEPIT = (WM_USER+5);
    int PBM_SETRANGE32 = (WM_USER+6);

    int BM_GETCHECK = (0x00F0);
    int BM_SETCHECK = (0x00F1);
    int BM_GETSTATE = (0x00F2);
    int BM_SETSTATE = (0x00F3);
    int BM_SETSTYLE = (0x00F4);
    int BM_CLICK = (0x00F5);
    int BM_GETIMAGE = (0x00F6);
    int BM_SETIMAGE = (0x00F7);

    /**
     * Dialog results run 1 to 7 with no zero entry.
     */
    int IDOK = 1;
    int IDCANCEL = 2;
    int IDABORT = 3;
    int IDRETRY = 4;
    int IDIGNORE = 5;
    int IDYES = 6;
    int IDNO = 7;

    /**
     * SW_ values cover 0 to 9 but are listed out of numeric order; SW_HIDE is 0.
     */
    int SW_HIDE = 0;
    int SW_MINIMIZE = 6;
    int SW_RESTORE = 9;
    int SW_SHOW = 5;
    int SW_SHOWMAXIMIZED = 3;
    int SW_SHOWMINIMIZED = 2;
    int SW_SHOWMINNOACTIVE = 7;
    int SW_SHOWNA = 8;
    int SW_SHOWNOACTIVATE = 4;
    int SW_SHOWNORMAL = 1;
    
    /**
     * IDC_DEFAULT is -1, below the consecutive run 0..12 used by the other cursor codes.
     */
    int IDC_DEFAULT = -1;
    int IDC_ARROW = 0;
    int IDC_IBEAM = 1;
    int IDC_WAIT = 2;
    int IDC_CROSS = 3;
    int IDC_UPARROW = 4;
    int IDC_SIZENWSE = 5;
    int IDC_SIZENESW = 6;
    int IDC_SIZEWE = 7;
    int IDC_SIZENS = 8;
    int IDC_SIZEALL = 9;
    int IDC_NO = 10;
    int IDC_APPSTARTING = 11;
    int IDC_HELP = 12;
}
