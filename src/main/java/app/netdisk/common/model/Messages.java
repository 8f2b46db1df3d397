package app.netdisk.common.model;

/**
 * The message helper that TaskChecker creates; nothing calls it yet.
 */
public class Messages
{
}
