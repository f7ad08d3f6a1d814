/*
 * Runtime.js: class inheritance for the scripts' constructors.
 *
 *   function Sub(a) { Sub.uber.constructor.call(this, a); }
 *   Runtime.subclass(Sub, Base);
 */
var Runtime = new Object();

// Makes the objects of sub inherit the members of base; sub.uber is base's prototype.
Runtime.subclass = function (sub, base)
{
    function Link()
    {
    }
    Link.prototype = base.prototype;
    sub.prototype = new Link();
    sub.prototype.constructor = sub;
    sub.uber = base.prototype;
};
