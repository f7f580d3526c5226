package i.f.m0

/**
 * The privacy SDK's callback for a dialog it shows (IDialog.showDialog); declares no members.
 */
interface IUpcDialog
