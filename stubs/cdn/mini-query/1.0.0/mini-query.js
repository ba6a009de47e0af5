// A library of the stand-in content delivery network in stubs/cdn.
function $(selector) {
  return Array.from(document.querySelectorAll(selector));
}
